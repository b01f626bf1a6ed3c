/*
 * Three diagnostic severity levels: warning, error and hidden.
 */
package app.diagnostic;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN
}
