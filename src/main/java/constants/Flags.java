/*
 * Boxed Integer flag constants; every nonzero value is a single distinct bit.
 */
package constants;

public interface Flags {
    Integer FLAG_NONE           =  0;
    Integer FLAG_FIRST          =  1;
    Integer FLAG_SECOND         =  2;
    Integer FLAG_EIGHT          =  8;
    Integer FLAG_SIXTEEN        = 16;
    Integer FLAG_THIRTY_TWO     = 32;
}
