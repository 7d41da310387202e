package e.e.resources;

// Attribute resource id arrays.
public final class ResourceIds {
    /**
     * Each name gives the array's length, so keep the name in step when adding or removing ids.
     */
    public static final int[] attrIdsOne = new int[]{
            2130968895
    };

    public static final int[] attrIdsTwo = new int[]{
            2130969574
    };

    public static final int[] attrIdsFour = new int[]{
            2130969181,
            2130969182,
            2130969183,
            2130969184
    };

    public static final int[] attrIdsTen = new int[]{
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196
    };

}
