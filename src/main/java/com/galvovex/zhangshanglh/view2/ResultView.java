/*
 * Standalone callback pair reporting success or error, each as a string.
 */
package com.galvovex.zhangshanglh.view2;

public interface ResultView {

    public void showSuccess(String result);
    public void showError(String result);

}
