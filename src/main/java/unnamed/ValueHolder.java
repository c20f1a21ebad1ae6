/*
 * Holds either an Integer or a String; each constructor sets one and leaves the other null.
 */
package unnamed;

public class ValueHolder {
    public Integer intValue;
    public String stringValue;
    public ValueHolder(String stringValue){
        this.stringValue=stringValue;
    }
    public ValueHolder(int intValue){
        this.intValue=intValue;
    }
}
