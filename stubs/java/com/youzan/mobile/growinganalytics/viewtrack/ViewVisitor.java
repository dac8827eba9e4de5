// Stand-in for the Youzan SDK growinganalytics ViewVisitor.
package com.youzan.mobile.growinganalytics.viewtrack;

import android.view.View;

public interface ViewVisitor {
    void visit(View view);
}
