// Stand-in for the Youzan shop SDK's page event base (com.youzan.androidsdk.event): what YouzanBrowser.subscribe takes.
package com.youzan.androidsdk.event;

public abstract class Event {
}
