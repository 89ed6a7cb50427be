/*
 * An enum of three constants, DEFAULT, SIGNED and FIXED, with no fields or methods.
 */
package vision;

public enum IntEncoding {

    DEFAULT,
    SIGNED,
    FIXED

}
