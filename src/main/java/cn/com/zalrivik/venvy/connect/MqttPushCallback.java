package cn.com.zalrivik.venvy.connect;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.Charset;

/**
 * Hands what arrives on the subscribed topics to the handler (message 30000); a lost connection
 * asks it to check and reconnect (message 30001).
 */
final class MqttPushCallback implements MqttCallback {
    final IvaView owner;

    MqttPushCallback(IvaView ivaView) {
        owner = ivaView;
    }

    @Override
    public final void connectionLost(Throwable cause) {
        // The cause is not passed on; the handler decides what to do.
        owner.mHander.sendEmptyMessage(30001);
    }

    @Override
    public final void messageArrived(String topic, MqttMessage message) {
        // The payload is read as UTF-8. Paho calls back on its own thread, so the work moves to
        // the handler.
        owner.mHander.sendMessage(owner.mHander.obtainMessage(30000, new String(message.getPayload(), Charset.forName("UTF-8"))));
    }

    @Override
    public final void deliveryComplete(IMqttDeliveryToken token) {
    }
}
