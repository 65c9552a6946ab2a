// Stand-in for Flutter's engine, which no registry here serves: only what the project calls and the host's part.
// Messages are method calls handed over as they are, with no codec between.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Takes a method-call handler; Flutter's takes a BinaryMessageHandler.
     */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Delivers a call from Dart's side to the handler set on the channel; the reply goes to {@code reply}. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
