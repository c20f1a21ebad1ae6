/*
 * Plain data holder with public fields and no behaviour.
 */
package unnamed;

/**
 * 赠送会员的规则：设备号尾数 c 对应的天数规则 a 与次数规则 b
 */
public class DayTimeRule {
    public int a;
    public int b;
    public String c;
}
