/*
 * A class with no members whose Class object EncoderRegistry maps to NoticeResourceSource.
 */
package vision;

public final class OptionEncoder {
}
