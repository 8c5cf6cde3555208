package com.elronia.aos;

public final class R {

    public static final class anim {
    }

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {

        public static final int[] CircleOverlayView = {16842901, 16843091, 16843296, 16843364, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583};
        public static final int[] ContentInsets = {2130968584, 2130968585, 2130968586, 2130968587};
        public static final int[] FontProvider = {2130968588, 2130968589, 2130968590};
        public static final int[] ExpandableRecyclerView = {2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602};
    }

    public static final class xml {
    }
}
