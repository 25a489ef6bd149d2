/*
 * Stand-in for the cloud's Ice push server (Ice 3.6, object "pushMessageInfo" of type
 * ::push::SubscribeHandler), which cannot be reached here. It keeps each subscription's incoming
 * connection and callback identity, answers registerSubscribe, heartbeat and removeSubscription,
 * and push() sends a message to the subscribed ::push::PushMessageInfo callback over that same
 * connection. Written on Ice.Blobject, as the generated classes live in the client's module.
 * Run: java standin.IcePushServer <port>
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IcePushServer {

    private static final String TYPE_ID = "::push::SubscribeHandler";

    private final Ice.Communicator communicator;
    private final Ice.ObjectAdapter adapter;
    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<String, Subscription>();

    private static class Subscription {
        Ice.Connection connection;
        Ice.Identity identity;
    }

    public IcePushServer(int port) {
        communicator = Ice.Util.initialize();
        adapter = communicator.createObjectAdapterWithEndpoints("PushServer", "tcp -h 127.0.0.1 -p " + port);
        adapter.add(new Handler(), communicator.stringToIdentity("pushMessageInfo"));
        adapter.activate();
    }

    public int getPort() {
        return ((Ice.IPEndpointInfo) adapter.getEndpoints()[0].getInfo()).port;
    }

    public boolean isSubscribed(String subscriptionId) {
        return subscriptions.containsKey(subscriptionId);
    }

    /** Calls pushMessage(data) on the subscriber's callback; gives its answer, or null with no subscription. */
    public String push(String subscriptionId, String data) {
        Subscription s = subscriptions.get(subscriptionId);
        if (s == null) {
            return null;
        }
        Ice.OutputStream out = Ice.Util.createOutputStream(communicator);
        out.startEncapsulation();
        out.writeString(data);
        out.endEncapsulation();
        Ice.ByteSeqHolder result = new Ice.ByteSeqHolder();
        Ice.ObjectPrx callback = s.connection.createProxy(s.identity);
        if (!callback.ice_invoke("pushMessage", Ice.OperationMode.Normal, out.finished(), result)) {
            return null;
        }
        Ice.InputStream in = Ice.Util.createInputStream(communicator, result.value);
        in.startEncapsulation();
        String answer = in.readString();
        in.endEncapsulation();
        return answer;
    }

    public void stop() {
        communicator.destroy();
    }

    private class Handler extends Ice.Blobject {
        @Override
        public boolean ice_invoke(byte[] inParams, Ice.ByteSeqHolder outParams, Ice.Current current) {
            Ice.InputStream in = Ice.Util.createInputStream(communicator, inParams);
            Ice.OutputStream out = Ice.Util.createOutputStream(communicator);
            in.startEncapsulation();
            out.startEncapsulation();
            String op = current.operation;
            if (op.equals("ice_isA")) {
                String id = in.readString();
                out.writeBool(id.equals(TYPE_ID) || id.equals("::Ice::Object"));
            } else if (op.equals("ice_ping")) {
                // nothing to answer
            } else if (op.equals("ice_id")) {
                out.writeString(TYPE_ID);
            } else if (op.equals("ice_ids")) {
                out.writeStringSeq(new String[]{"::Ice::Object", TYPE_ID});
            } else if (op.equals("registerSubscribe")) {
                Subscription s = new Subscription();
                String subscriptionId = in.readString();
                s.identity = new Ice.Identity(in.readString(), in.readString());
                s.connection = current.con;
                subscriptions.put(subscriptionId, s);
                out.writeBool(true);
            } else if (op.equals("heartbeat")) {
                out.writeBool(subscriptions.containsKey(in.readString()));
            } else if (op.equals("removeSubscription")) {
                out.writeBool(subscriptions.remove(in.readString()) != null);
            } else {
                throw new Ice.OperationNotExistException(current.id, current.facet, op);
            }
            in.endEncapsulation();
            out.endEncapsulation();
            outParams.value = out.finished();
            return true;
        }
    }

    public static void main(String[] args) throws Exception {
        IcePushServer server = new IcePushServer(args.length > 0 ? Integer.parseInt(args[0]) : 9104);
        System.out.println("IcePushServer on port " + server.getPort());
        server.communicator.waitForShutdown();
    }
}
