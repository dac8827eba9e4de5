// Stand-in for the Aliyun player UI kit's ViewAction (com.aliplayer.model, not served by any registry): how a control layer hides.
package com.aliplayer.model.interfaces;

public interface ViewAction {

    enum HideType {
        Normal
    }

    void hide(HideType hideType);
}
