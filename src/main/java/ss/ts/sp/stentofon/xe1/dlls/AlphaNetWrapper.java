/*
 * Binds the native ts-alphaNet library through JNA so Java calls reach its exported functions by
 * method name, and native code reports messages back as strings through a stdcall callback.
 */
package ss.ts.sp.stentofon.xe1.dlls;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.win32.StdCallLibrary;

public interface AlphaNetWrapper extends Library
{
    AlphaNetWrapper INSTANCE = (AlphaNetWrapper) Native.loadLibrary( "ts-alphaNet", AlphaNetWrapper.class );

    interface MsgListener extends StdCallLibrary.StdCallCallback
    {
        void onMsg( String msg );
    }

    Boolean Initialize( MsgListener Listener );

    Boolean InitServer( String ip, int port );

    void StartMonitor();

    Boolean ChkConnection();

    void Disconnect();
}
