/*
 * Callback interface that receives a single int through accept.
 */
package unnamed;

/**
 * 接收一个整数
 */
public interface IntCallback {

    void accept(int value);
}
