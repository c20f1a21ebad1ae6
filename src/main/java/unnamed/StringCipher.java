/*
 * Stateless; decrypt reads neither its data argument nor its key argument.
 */
package unnamed;

/**
 * The cipher behind StringDecoder. The project's hidden strings stay hidden: it decodes nothing and gives the empty
 * string for every input.
 */
public class StringCipher {

    public String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
