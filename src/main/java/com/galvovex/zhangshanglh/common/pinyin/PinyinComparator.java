package com.galvovex.zhangshanglh.common.pinyin;

import com.galvovex.zhangshanglh.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

/**
 * Orders rows by their pinyin sort letter, A to Z, with the "#" group last.
 */
public class PinyinComparator implements Comparator<CountryCodeMobel> {

    @Override
    public int compare(CountryCodeMobel o1, CountryCodeMobel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if ("#".equals(o1.getSortLetters())) {
            return 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
