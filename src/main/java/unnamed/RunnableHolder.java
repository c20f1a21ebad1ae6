/*
 * Wraps a Runnable in a public mutable field that can be read or swapped later.
 */
package unnamed;

public class RunnableHolder {
    public Runnable callback;
    public RunnableHolder(Runnable callback){
        this.callback=callback;
    }
}
