// Stand-in for ConvenientBanner 2.0 (renamed com.nornezo.banner): CBViewHolderCreator.
package com.nornezo.banner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
