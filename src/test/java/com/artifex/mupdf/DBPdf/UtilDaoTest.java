package com.artifex.mupdf.DBPdf;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The courseware reader reopens each PDF at the last page read, which UtilDao keeps. */
@RunWith(RobolectricTestRunner.class)
public class UtilDaoTest {

    @Test
    public void keepsThePageOfEachPdfAndUpdatesOnlyTheNamedOne() {
        UtilDao dao = new UtilDao(RuntimeEnvironment.getApplication());
        String[] keys = {"pdfUrl", "page"};
        dao.addData("PDFInfo", keys, new String[]{"a.pdf", "3"});
        dao.addData("PDFInfo", keys, new String[]{"b.pdf", "7"});
        assertEquals(pages(dao), map("a.pdf", 3, "b.pdf", 7));

        dao.update(new String[]{"b.pdf", "12", "b.pdf"});
        assertEquals(pages(dao), map("a.pdf", 3, "b.pdf", 12));
    }

    private static Map<String, Integer> pages(UtilDao dao) {
        Map<String, Integer> pages = new HashMap<>();
        List<PDFPositionBean> list = dao.inquireData();
        for (PDFPositionBean bean : list) {
            pages.put(bean.getPdfUrl(), bean.getPage());
        }
        assertEquals(list.size(), pages.size());
        return pages;
    }

    private static Map<String, Integer> map(String a, int pageA, String b, int pageB) {
        Map<String, Integer> map = new HashMap<>();
        map.put(a, pageA);
        map.put(b, pageB);
        return map;
    }
}
