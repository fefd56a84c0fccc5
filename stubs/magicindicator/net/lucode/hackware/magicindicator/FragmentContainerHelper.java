// Stand-in for the MagicIndicator library: moves an indicator's selection by hand.
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {

    private MagicIndicator magicIndicator;

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int index) {
        magicIndicator.onPageSelected(index);
    }
}
