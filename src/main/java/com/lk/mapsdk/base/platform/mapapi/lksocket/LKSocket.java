/*
 * Runs one non-blocking TCP client on its own thread. connect() opens a selector and a channel,
 * finishes the connection when the selector reports it, and then reads into one shared buffer,
 * which it passes to the ChannelInitializer. The listener is told when the socket connects and
 * when it disconnects. disconnected() stops the loop and closes both resources. sendMessage()
 * writes from the caller's thread, and only while the channel reports it is connected. Set the
 * handlers and the listener before connect() so the loop sees them from the first event.
 */
package com.lk.mapsdk.base.platform.mapapi.lksocket;

import android.os.Build;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class LKSocket {

    public final String host;
    public final int port;

    /**
     * The socket thread reads this flag to guard its loop; disconnected() sets it false so the
     * select loop exits after its current pass.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    public Selector selector;
    public SocketChannel channel;
    public ByteBuffer readBuffer;

    public LKSocketListener socketListener;
    public ChannelInitializer channelInitializer;

    public LKSocket(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Returns at once. All I/O, callbacks and failure handling run on the new thread, and every
     * exception there ends in disconnected().
     */
    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    selector = Selector.open();
                    channel = SocketChannel.open();

                    // SocketChannel.setOption is only available from API 24, so older devices keep
                    // the default socket options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 设置低延迟模式
                        channel.setOption(StandardSocketOptions.TCP_NODELAY, true);
                        // 设置保活
                        channel.setOption(StandardSocketOptions.SO_KEEPALIVE, true);
                    }

                    channel.configureBlocking(false);
                    channel.connect(new InetSocketAddress(host, port));
                    // In non-blocking mode connect() usually returns before the handshake
                    // completes, so completion is awaited through OP_CONNECT.
                    channel.register(selector, SelectionKey.OP_CONNECT);
                    readBuffer = ByteBuffer.allocate(512);

                    running.set(true);

                    while (running.get()) {
                        // select() can return zero, for example after a wakeup, so the loop just
                        // checks running again.
                        if (selector.select() <= 0) {
                            continue;
                        }

                        Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
                        while (iterator.hasNext()) {
                            SelectionKey key = iterator.next();
                            // The selector never clears its selected set itself, so without this
                            // removal the same key would be handled again on the next pass.
                            iterator.remove();
                            if (key.isConnectable()) {
                                // 如果正在连接，则完成连接
                                if (channel.isConnectionPending()) {
                                    channel.finishConnect();
                                }
                                // Registering again on the same selector replaces the interest set
                                // of the existing key, which switches it from connect to read.
                                channel.register(selector, SelectionKey.OP_READ);
                                if (socketListener != null) {
                                    socketListener.onSocketConnected();
                                }
                            } else if (key.isReadable()) {
                                // A read of -1 means the peer closed the stream, so the thread
                                // cleans up and ends. The same 512-byte buffer is passed on each
                                // time, with its position left just after the bytes read.
                                if (channel.read(readBuffer) == -1) {
                                    disconnected();
                                    return;
                                }
                                if (channelInitializer != null) {
                                    channelInitializer.channelRead(readBuffer);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    disconnected();
                }
            }
        }).start();


    }

    /**
     * running is cleared first so the loop stops, and closing the selector also wakes a thread
     * blocked in select(). The listener is still told even when either close call throws.
     */
    public void disconnected() {
        running.set(false);
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (socketListener != null) {
            socketListener.onSocketDisconnected();
        }
    }

    public LKSocket handlers(ChannelInitializer channelInitializer) {
        this.channelInitializer = channelInitializer;
        return this;
    }

    /**
     * isConnected becomes true only after finishConnect, so sends made before the connect event
     * are skipped.
     */
    public boolean isSocketAvailable() {
        return channel != null && channel.isOpen() && channel.isConnected();
    }

    /**
     * Does nothing when the socket is unavailable. In non-blocking mode write may take only part
     * of the buffer, and whatever is not written stays as the buffer's remaining bytes.
     */
    public void sendMessage(ByteBuffer byteBuffer) throws Exception {
        if (isSocketAvailable()) {
            channel.write(byteBuffer);
        }
    }

    public LKSocket setSocketListener(LKSocketListener socketListener) {
        this.socketListener = socketListener;
        return this;
    }
}
