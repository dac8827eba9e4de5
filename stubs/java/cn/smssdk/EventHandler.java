// Stand-in for the MobTech SMSSDK cn.smssdk.EventHandler: receives the outcome of an SMS-code request.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
