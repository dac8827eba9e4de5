// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.WebResourceError: why a request failed.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
