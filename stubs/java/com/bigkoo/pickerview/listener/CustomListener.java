// Stand-in for the picker library's CustomListener (not served by any registry): receives the
// picker's custom layout once it is inflated, so the caller can wire its own views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
