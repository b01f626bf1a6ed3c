package com.dorretor.xhj.common.widget.letterbar;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;
import java.util.List;

/**
 * The letter sections of a list shown beside a letter side bar: each item's section is the first
 * letter (A-Z) of its source text's pinyin, "#" for anything else.
 */
public class LetterSideBarSupport {

    /** An item that has a section letter, computed from its section source text. */
    public interface SectionSupport {
        String getSection();

        String getSectionSrc();

        void setSection(String section);
    }

    /** Sets each item's section from the first character of its source text. */
    public static void filledData(List<? extends SectionSupport> list) {
        if (list == null) {
            return;
        }
        for (SectionSupport item : list) {
            item.setSection(letterOf(item.getSectionSrc()));
        }
    }

    private static String letterOf(String src) {
        if (TextUtils.isEmpty(src)) {
            return "#";
        }
        char c = src.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        String letter = pinyin != null && pinyin.length > 0 ? pinyin[0].substring(0, 1) : String.valueOf(c);
        letter = letter.toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /** A to Z, with "#" last. */
    public static class PinyinComparator implements Comparator<SectionSupport> {
        @Override
        public int compare(SectionSupport a, SectionSupport b) {
            if ("#".equals(a.getSection())) {
                return "#".equals(b.getSection()) ? 0 : 1;
            }
            if ("#".equals(b.getSection())) {
                return -1;
            }
            return a.getSection().compareTo(b.getSection());
        }
    }
}
