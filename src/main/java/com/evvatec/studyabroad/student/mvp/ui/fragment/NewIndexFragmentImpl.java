/*
 * Concrete subclass of NewIndexFragment that only forwards the tab layout to its constructor.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import com.flyco.tablayout.CommonTabLayout;

class NewIndexFragmentImpl extends NewIndexFragment {
    public NewIndexFragmentImpl(CommonTabLayout common_tab_layout) {
        super(common_tab_layout);
    }
}
