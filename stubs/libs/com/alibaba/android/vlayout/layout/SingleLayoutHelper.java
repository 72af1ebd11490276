// Stand-in for vlayout's SingleLayoutHelper (the served vlayout is built on the old support
// library): a section holding one full-width item.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends BaseLayoutHelper {
    public SingleLayoutHelper() { }
}
