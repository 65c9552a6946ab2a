// Stand-in for Flutter's engine, which no registry here serves: only what the project calls and the host's part.
// The engine holds the plug-ins added to it, and its messenger routes calls from Dart's side to the
// handlers set on each channel. It runs no Dart code and renders nothing.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterEngine implements BinaryMessenger {
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public List<FlutterPlugin> getPlugins() {
        return plugins;
    }

    /**
     * Returns the engine itself; Flutter's returns a separate DartExecutor.
     */
    public BinaryMessenger getDartExecutor() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }
}
