/*
 * Hands the given File unchanged to the l_2 superclass constructor and adds nothing.
 */
package app.model;

import java.io.File;

import q.l_2;

public class FileFetcher extends l_2 {
    public FileFetcher(File model) {
        super(model);
    }
}
