/*
 * Runs the game's ApplicationListener inside a Robolectric Activity and passes on its touches and
 * back key.
 */
package backend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for libGDX's AndroidApplication: the real Android backend needs EGL, which Robolectric
 * lacks. It runs the listener on the main looper, one frame every 16 ms of SystemClock (so
 * Robolectric's clock drives the frames and the delta time), over libGDX's headless files, audio
 * and net and a GL20 that draws nothing, reports the view's size as the screen, and hands the
 * view's touches and the back key to the processor set on Gdx.input.
 */
public class GameApplication extends Activity implements Application
{
    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler( Looper.getMainLooper() );
    private final Array<Runnable> runnables = new Array<>();
    private ApplicationListener listener;
    private ApplicationLogger logger = new HeadlessApplicationLogger();
    private int logLevel = LOG_INFO;
    private View view;
    private MockGraphics graphics;
    private Input input;
    private Files files;
    private Audio audio;
    private Net net;
    private InputProcessor processor;
    private int touchX, touchY, width, height;
    private long lastFrame;
    private float deltaTime;
    private boolean touched, catchBack, created, running;

    private final Runnable frame = new Runnable()
    {
        @Override
        public void run()
        {
            if ( !created )
            {
                listener.create();
                created = true;
            }
            if ( graphics.getWidth() != width || graphics.getHeight() != height )
            {
                width = graphics.getWidth();
                height = graphics.getHeight();
                listener.resize( width, height );
            }
            long now = SystemClock.uptimeMillis();
            deltaTime = lastFrame == 0 ? 0 : ( now - lastFrame ) / 1000f;
            lastFrame = now;
            Array<Runnable> queued;
            synchronized ( runnables )
            {
                queued = new Array<>( runnables );
                runnables.clear();
            }
            for ( Runnable runnable : queued )
                runnable.run();
            listener.render();
            graphics.incrementFrameId();
            if ( running )
                handler.postDelayed( this, FRAME_MS );
        }
    };


    /**
     * The config argument is ignored here, whereas libGDX's AndroidApplication applies its
     * settings.
     */
    public View initializeForView( ApplicationListener listener, GameConfiguration config )
    {
        GdxNativesLoader.load();
        this.listener = listener;
        view = new View( this )
        {
            @Override
            public boolean onTouchEvent( MotionEvent event )
            {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                int action = event.getActionMasked();
                touched = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
                if ( processor == null )
                    return true;
                // Each event goes to the processor as soon as the view receives it, always as
                // pointer 0 and button 0, and further pointers are ignored. libGDX's Android input
                // instead queues events per pointer and hands them over before the next render.
                if ( action == MotionEvent.ACTION_DOWN )
                    processor.touchDown( touchX, touchY, 0, 0 );
                else if ( action == MotionEvent.ACTION_MOVE )
                    processor.touchDragged( touchX, touchY, 0 );
                else if ( action == MotionEvent.ACTION_UP )
                    processor.touchUp( touchX, touchY, 0, 0 );
                return true;
            }
        };
        graphics = new MockGraphics()
        {
            @Override
            public int getWidth()
            {
                return view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels;
            }

            @Override
            public int getHeight()
            {
                return view.getHeight() > 0 ? view.getHeight() : getResources().getDisplayMetrics().heightPixels;
            }

            @Override
            public int getBackBufferWidth()
            {
                return getWidth();
            }

            @Override
            public int getBackBufferHeight()
            {
                return getHeight();
            }

            @Override
            public float getDeltaTime()
            {
                return deltaTime;
            }

            @Override
            public float getDensity()
            {
                return getResources().getDisplayMetrics().density;
            }
        };
        input = new MockInput()
        {
            @Override
            public void setInputProcessor( InputProcessor inputProcessor )
            {
                processor = inputProcessor;
            }

            @Override
            public InputProcessor getInputProcessor()
            {
                return processor;
            }

            @Override
            public int getX()
            {
                return touchX;
            }

            @Override
            public int getY()
            {
                return touchY;
            }

            @Override
            public boolean isTouched()
            {
                return touched;
            }

            @Override
            public void setCatchBackKey( boolean catchBackKey )
            {
                catchBack = catchBackKey;
            }

            @Override
            public boolean isCatchBackKey()
            {
                return catchBack;
            }
        };
        files = new HeadlessFiles();
        audio = new MockAudio();
        net = new HeadlessNet( new HeadlessApplicationConfiguration() )
        {
            @Override
            public boolean openURI( String uri )
            {
                startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( uri ) ) );
                return true;
            }
        };
        GL20 gl = newGL20();
        graphics.setGL20( gl );
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.audio = audio;
        Gdx.net = net;
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.gl30 = null;
        running = true;
        handler.post( frame );
        return view;
    }


    /** A GL20 that draws nothing: shaders compile, programs link, handles are non-zero. */
    private static GL20 newGL20()
    {
        int[] handles = { 0 };
        return (GL20) Proxy.newProxyInstance( GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                ( proxy, method, args ) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if ( name.equals( "glGetShaderiv" ) || name.equals( "glGetProgramiv" ) )
                    {
                        int pname = (Integer) args[1];
                        ( (IntBuffer) args[2] ).put( 0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0 );
                    }
                    if ( type == int.class )
                        return name.startsWith( "glCreate" ) || name.startsWith( "glGen" ) ? ++handles[0] : 0;
                    if ( type == boolean.class )
                        return false;
                    if ( type == float.class )
                        return 0f;
                    return type == String.class ? "" : null;
                } );
    }


    /**
     * Only the back key reaches the processor here, whereas libGDX's Android input forwards every
     * key.
     */
    private boolean onBackKey( boolean down )
    {
        if ( processor != null )
        {
            if ( down )
                processor.keyDown( Input.Keys.BACK );
            else
                processor.keyUp( Input.Keys.BACK );
        }
        return catchBack;
    }


    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        if ( keyCode == KeyEvent.KEYCODE_BACK && onBackKey( true ) )
            return true;
        return super.onKeyDown( keyCode, event );
    }


    @Override
    public boolean onKeyUp( int keyCode, KeyEvent event )
    {
        if ( keyCode == KeyEvent.KEYCODE_BACK && onBackKey( false ) )
            return true;
        return super.onKeyUp( keyCode, event );
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        if ( running )
        {
            running = false;
            lastFrame = 0;
            handler.removeCallbacks( frame );
            if ( created )
                listener.pause();
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        if ( listener != null && !running && !isFinishing() )
        {
            running = true;
            if ( created )
                listener.resume();
            handler.post( frame );
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        running = false;
        handler.removeCallbacks( frame );
        if ( created )
            listener.dispose();
    }


    @Override
    public ApplicationListener getApplicationListener()
    {
        return listener;
    }


    @Override
    public Graphics getGraphics()
    {
        return graphics;
    }


    @Override
    public Audio getAudio()
    {
        return audio;
    }


    @Override
    public Input getInput()
    {
        return input;
    }


    @Override
    public Files getFiles()
    {
        return files;
    }


    @Override
    public Net getNet()
    {
        return net;
    }


    @Override
    public void log( String tag, String message )
    {
        if ( logLevel >= LOG_INFO )
            logger.log( tag, message );
    }


    @Override
    public void log( String tag, String message, Throwable exception )
    {
        if ( logLevel >= LOG_INFO )
            logger.log( tag, message, exception );
    }


    @Override
    public void error( String tag, String message )
    {
        if ( logLevel >= LOG_ERROR )
            logger.error( tag, message );
    }


    @Override
    public void error( String tag, String message, Throwable exception )
    {
        if ( logLevel >= LOG_ERROR )
            logger.error( tag, message, exception );
    }


    @Override
    public void debug( String tag, String message )
    {
        if ( logLevel >= LOG_DEBUG )
            logger.debug( tag, message );
    }


    @Override
    public void debug( String tag, String message, Throwable exception )
    {
        if ( logLevel >= LOG_DEBUG )
            logger.debug( tag, message, exception );
    }


    @Override
    public void setLogLevel( int logLevel )
    {
        this.logLevel = logLevel;
    }


    @Override
    public int getLogLevel()
    {
        return logLevel;
    }


    @Override
    public void setApplicationLogger( ApplicationLogger applicationLogger )
    {
        logger = applicationLogger;
    }


    @Override
    public ApplicationLogger getApplicationLogger()
    {
        return logger;
    }


    @Override
    public ApplicationType getType()
    {
        return ApplicationType.Android;
    }


    @Override
    public int getVersion()
    {
        return Build.VERSION.SDK_INT;
    }


    @Override
    public long getJavaHeap()
    {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }


    @Override
    public long getNativeHeap()
    {
        return android.os.Debug.getNativeHeapAllocatedSize();
    }


    @Override
    public Preferences getPreferences( String name )
    {
        return new AndroidPreferences( getSharedPreferences( name, MODE_PRIVATE ) );
    }


    @Override
    public Clipboard getClipboard()
    {
        // Null in this stub, unlike libGDX's AndroidApplication, which returns an Android
        // clipboard.
        return null;
    }


    @Override
    public void postRunnable( Runnable runnable )
    {
        synchronized ( runnables )
        {
            runnables.add( runnable );
        }
    }


    @Override
    public void exit()
    {
        running = false;
        handler.removeCallbacks( frame );
        finish();
    }


    /**
     * Lifecycle listeners are dropped, so none receives pause, resume or dispose, unlike libGDX's
     * AndroidApplication, which keeps and calls them.
     */
    @Override
    public void addLifecycleListener( LifecycleListener lifecycleListener )
    {
    }


    @Override
    public void removeLifecycleListener( LifecycleListener lifecycleListener )
    {
    }
}
