package app.codec2;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Implements the logic of Text encoding. Two different alphabets are used. They are
 * implemented by hard-coded, static arrays.
 *
 */
public final class TextCodec {

    public static final byte[] alphabetA = {
    };
    public static final byte[] alphabetB = {
    };

    public final static byte[] alphabetAIndex = new byte[128];

    static {
        // -1 marks characters that are not part of the alphabet
        Arrays.fill(TextCodec.alphabetAIndex, (byte) -1);
        for (int o = 0, l = alphabetA.length; o < l; o++) {
            byte b = alphabetA[o];
            if (b > 0) {
                TextCodec.alphabetAIndex[b] = (byte) o;
            }
        }
    }

    public final static byte[] alphabetBIndex = new byte[128];

    static {
        // -1 marks characters that are not part of the alphabet
        Arrays.fill(TextCodec.alphabetBIndex, (byte) -1);
        for (int o = 0, l = alphabetB.length; o < l; o++) {
            byte b = alphabetB[o];
            if (b > 0) {
                TextCodec.alphabetBIndex[b] = (byte) o;
            }
        }
    }

    public static final Charset charset = StandardCharsets.ISO_8859_1;

    /**
     * Encodes bytes: six bytes at a time into five base-900 codewords, the rest one byte per codeword.
     */
    public final static void encodeBytes(byte[] bytes, int count, int mode, StringBuilder storedElements) {
        storedElements.append(count == 1 && mode == 0 ? '\u0391' : (count % 6 == 0 ? '\u039c' : '\u0385'));
        int i = 0;
        if (count >= 6) {
            long number;
            char convertResult[] = new char[5];
            while (count - i >= 6) {
                // Encode 6 bytes into 5 codewords
                number = 0;
                for (int j = 0; j < 6; j++) {
                    number = (number << 8) + (bytes[i + j] & 0xff);
                }
                // 900 = 3^2 * 10^2
                for (int j = 0; j < 5; j++) {
                    convertResult[j] = (char) (number % 900);
                    number /= 900;
                }

                for (int j = 4; j >= 0; j--) {
                    storedElements.append(convertResult[j]);
                }
                i += 6;
            }
        }

        // remaining bytes are appended one per codeword
        if (i < count) {
            for (int j = i; j < count; j++) {
                storedElements.append((char) (bytes[j] & 0xff));
            }
        }
    }

    /**
     * Encodes pure numeric data. The incoming {@link String} is divided into chunks of 44 digits.<br>
     * Each chunk is prepended by a '1' digit and converted into base-900 codewords.
     */
    public final static void encodeNumeric(int startPos, int count, String input, StringBuilder storedElements) {
        StringBuilder tempExpandedData = new StringBuilder(count / 3 + 1);
        int exponent = 0;
        BigInteger b0 = BigInteger.valueOf(0);
        BigInteger b900 = BigInteger.valueOf(900);
        for (int i = 0; i < count; i += exponent) {
            tempExpandedData.setLength(0);
            exponent = Math.min(44, count - i);
            BigInteger bigInt = new BigInteger("1" + input.substring(startPos + i, startPos + i + exponent));
            do {
                // store the number mod 900 in the reversed exponent's location inside the tempExpandedData
                tempExpandedData.append((char) bigInt.mod(b900).intValue());
                // store the next number to bigInt to be handled with the next loop
                bigInt = bigInt.divide(b900);
            } while (!bigInt.equals(b0));
            for (int j = tempExpandedData.length() - 1; j >= 0; j--) {
                // reverse the tempExpandedData (which since the loop will have the reversed result) now and append to
                // storedElements
                storedElements.append(tempExpandedData.charAt(j));
            }
        }
    }

    public final static boolean isUpperOrSpace(char ch) {
        return ch == ' ' || (ch >= 'A' && ch <= 'Z');
    }

    public final static boolean isLowerOrSpace(char ch) {
        return ch == ' ' || (ch >= 'a' && ch <= 'z');
    }

    /**
     * Encodes text starting in the given sub-mode and returns the sub-mode active at the end.
     * On a sub-mode change the same character is encoded again in the new sub-mode.
     */
    public final static int encodeText(CharSequence input, int x, int codeCount, StringBuilder storedElements, int variant) {
        StringBuilder tempExpandedData = new StringBuilder(codeCount);
        int i = 0;
        while (true) {
            char ch = input.charAt(x + i);
            char code;
            switch (variant) {
                case 0: // upper case
                    if (isUpperOrSpace(ch)) {
                        code = (char) (ch == ' ' ? 26 : ch - 65);
                    } else if (isLowerOrSpace(ch)) {
                        tempExpandedData.append('\u001b');
                        variant = 1;
                        continue;
                    } else {
                        if (alphabetAIndex[ch] != -1) {
                            tempExpandedData.append('\u001c');
                            variant = 2;
                            continue;
                        }
                        tempExpandedData.append('\u001d');
                        code = (char) alphabetBIndex[ch];
                    }
                    break;
                case 1: // lower case
                    if (isLowerOrSpace(ch)) {
                        code = (char) (ch == ' ' ? 26 : ch - 97);
                    } else if (isUpperOrSpace(ch)) {
                        // shift to upper case for a single character
                        tempExpandedData.append('\u001b');
                        code = (char) (ch - 65);
                    } else {
                        if (alphabetAIndex[ch] != -1) {
                            tempExpandedData.append('\u001c');
                            variant = 2;
                            continue;
                        }
                        tempExpandedData.append('\u001d');
                        code = (char) alphabetBIndex[ch];
                    }
                    break;
                case 2: // mixed
                    {
                        byte number = alphabetAIndex[ch];
                        if (number != -1) {
                            code = (char) number;
                        } else if (isUpperOrSpace(ch)) {
                            tempExpandedData.append('\u001c');
                            variant = 0;
                            continue;
                        } else if (isLowerOrSpace(ch)) {
                            tempExpandedData.append('\u001b');
                            variant = 1;
                            continue;
                        } else if ((x + i + 1 < codeCount) && (alphabetBIndex[input.charAt(x + i + 1)] != -1)) {
                            tempExpandedData.append('\u0019');
                            variant = 3;
                            continue;
                        } else {
                            tempExpandedData.append('\u001d');
                            code = (char) alphabetBIndex[ch];
                        }
                    }
                    break;
                default: // punctuation
                    byte number = alphabetBIndex[ch];
                    if (number == -1) {
                        tempExpandedData.append('\u001d');
                        variant = 0;
                        continue;
                    }
                    code = (char) number;
                    break;
            }
            tempExpandedData.append(code);
            if (++i >= codeCount) {
                break;
            }
        }
        int tempExpandedDataLength = tempExpandedData.length();
        char collectedTextWord = 0;
        for (int j = 0; j < tempExpandedDataLength; j++) {
            if (j % 2 != 0) {
                collectedTextWord = (char) (tempExpandedData.charAt(j) + collectedTextWord * 30);
                storedElements.append(collectedTextWord);
            } else {
                collectedTextWord = tempExpandedData.charAt(j);
            }
        }
        if (tempExpandedDataLength % 2 != 0) {
            collectedTextWord = (char) (29 + collectedTextWord * 30);
            storedElements.append(collectedTextWord);
        }
        return variant;
    }

}
