// Stand-in for the Getui push SDK com.igexin.sdk.message.GTCmdMessage: the answer to a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
