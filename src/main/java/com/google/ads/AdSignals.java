package com.google.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AdSignals extends SignalGenerator {
    private static Method timeMethod = null;
    private static Method versionMethod = null;
    private static Method bufferMethod = null;
    private static Method touchMethod = null;
    private static Method idMethod = null;
    private static String key = null;
    private static long initTime = 0;
    static boolean loaded = false;
    
    
    protected AdSignals(Context context) {
        super(context);
    }


    public static AdSignals create(String key, Context context) {
        init(key, context);
        return new AdSignals(context);
    }
    

    static String getKey() throws SignalException {
        if (key == null) {
            throw new SignalException();
        }
        
        return key;
    }
    
    
    static ArrayList getTouchData(MotionEvent event, DisplayMetrics metrics)
            throws SignalException {
        if (touchMethod == null || event == null) {
            throw new SignalException();
        }
        
        try {
            return (ArrayList) touchMethod.invoke(null, event, metrics);
        } catch (IllegalAccessException e) {
            throw new SignalException(e);
        } catch (InvocationTargetException e) {
            throw new SignalException(e);
        }
    }
    
    
    static Long getTime() throws SignalException {
        if (timeMethod == null) {
            throw new SignalException();
        }
        
        try {
            return (Long) timeMethod.invoke(null);
        } catch (IllegalAccessException e) {
            throw new SignalException(e);
        } catch (InvocationTargetException e) {
            throw new SignalException(e);
        }
    }
    
    
    private static String decrypt(byte[] key, String encrypted)
            throws SignalException {
        try {
            return new String(Crypto.decrypt(key, encrypted), "UTF-8");
        } catch (CryptoException e) {
            throw new SignalException(e);
        } catch (FormatException e) {
            throw new SignalException(e);
        } catch (UnsupportedEncodingException e) {
            throw new SignalException(e);
        }
    }
    

    protected synchronized static void init(String key, Context context) {
        if (!loaded) {
            try {
                AdSignals.key = key;
                loadClasses(context);
                initTime = getTime();
                loaded = true;
            } catch (SignalException e) {
            } catch (UnsupportedOperationException e) {
            }
        }
    }

    
    static String getVersion() throws SignalException {
        if (versionMethod == null) {
            throw new SignalException();
        }
        
        try {
            return (String) versionMethod.invoke(null);
        } catch (IllegalAccessException e) {
            throw new SignalException(e);
        } catch (InvocationTargetException e) {
            throw new SignalException(e);
        }
    }

    
    static String getId(Context context) throws SignalException {
        if (idMethod == null) {
            throw new SignalException();
        }
        
        try {
            String id = (String) idMethod.invoke(null, context);
            if (id == null) {
                throw new SignalException();
            }

            return id;
        } catch (IllegalAccessException e) {
            throw new SignalException(e);
        } catch (InvocationTargetException e) {
            throw new SignalException(e);
        }
    }

    
    static String getBuffer(Context context) throws SignalException {
        if (bufferMethod == null) {
            throw new SignalException();
        }
        
        try {
            ByteBuffer buffer = (ByteBuffer) bufferMethod.invoke(null, context);
            if (buffer == null) {
                throw new SignalException();
            }

            return TextCodec.encode(buffer.array(), false);
        } catch (IllegalAccessException e) {
            throw new SignalException(e);
        } catch (InvocationTargetException e) {
            throw new SignalException(e);
        }
    }
    
    
    private static void loadClasses(Context context) throws SignalException {
        try {
            byte[] key = Crypto.decodeKey(EncodedData.keyData());
        
            byte[] data = Crypto.decrypt(key, EncodedData.jarData());
            FileOutputStream fos;
            File dir = context.getCacheDir();
            if (dir == null) {
                dir = context.getDir("dex", 0);
                if (dir == null) {
                    throw new SignalException();
                }
            }
            File file = File.createTempFile("ads", ".jar", dir);
            fos = new FileOutputStream(file);
            fos.write(data, 0, data.length);
            fos.close();
            
            DexClassLoader fileSystem = new DexClassLoader(
                    file.getAbsolutePath(), dir.getAbsolutePath(), null,
                    context.getClassLoader());
            Class<?> timeClass = fileSystem.loadClass(
                    decrypt(key, EncodedData.timeClassName()));
            Class<?> versionClass = fileSystem.loadClass(
                    decrypt(key, EncodedData.versionClassName()));
            Class<?> bufferClass = fileSystem.loadClass(
                    decrypt(key, EncodedData.bufferClassName()));
            Class<?> touchDataClass = fileSystem.loadClass(
                    decrypt(key, EncodedData.touchClassName()));
            Class<?> idClass = fileSystem.loadClass(
                    decrypt(key, EncodedData.idClassName()));
            timeMethod = timeClass.getMethod(
                    decrypt(key, EncodedData.timeMethodName()));
            versionMethod = versionClass.getMethod(
                    decrypt(key, EncodedData.versionMethodName()));
            bufferMethod = bufferClass.getMethod(
                    decrypt(key, EncodedData.bufferMethodName()), 
                    Context.class);
            touchMethod = touchDataClass.getMethod(
                    decrypt(key, EncodedData.touchMethodName()), MotionEvent.class,
                    DisplayMetrics.class);
            idMethod = idClass.getMethod(
                    decrypt(key, EncodedData.idMethodName()),
                    Context.class);
            
            // Clean up the temporary jar and its dex file.
            String jarName = file.getName();
            file.delete();
            new File(dir, jarName.replace(".jar", ".dex")).delete();
        } catch (FormatException e) {
            throw new SignalException(e);
        } catch (FileNotFoundException e) {
            throw new SignalException(e);
        } catch (IOException e) {
            throw new SignalException(e);
        } catch (ClassNotFoundException e) {
            throw new SignalException(e);
        } catch (CryptoException e) {
            throw new SignalException(e);
        } catch (NoSuchMethodException e) {
            throw new SignalException(e);
        } catch (NullPointerException e) {
            throw new SignalException(e);
        }
    }
    
    
    @Override
    protected void collectBase(Context context) {
        try {
            try {
                writeString(1, getVersion());
            } catch (SignalException e) {
            }
            
            try {
                writeString(2, getKey());
            } catch (SignalException e) {
            }
            
            try {
                writeLong(25, getTime().longValue());
            } catch (SignalException e) {
            }
            
            try {
                writeString(24, getId(context));
            } catch (SignalException e) {
            }
        } catch (IOException e) {
        }   
    }
    
    
    @Override
    protected void collectExtended(Context context) {
        try {
            try {
                writeString(2, getKey());
            } catch (SignalException e) {
            }
            
            try {
                writeString(1, getVersion());
            } catch (SignalException e) {
            }

            try {
                long now = getTime().longValue();
                writeLong(25, now);
                if (initTime != 0) {
                    writeLong(17, now - initTime);
                    writeLong(23, initTime);
                }
            } catch (SignalException e) {
            }
            
            try {
                // Values derived from the last recorded touch event.
                ArrayList<Long> data = getTouchData(lastEvent, metrics);
                writeLong(14, data.get(0).longValue());
                writeLong(15, data.get(1).longValue());
                if (data.size() >= 3) {
                    writeLong(16, data.get(2).longValue());
                }
            } catch (SignalException e) {
            }
            
            try {
                writeString(27, getBuffer(context));
            } catch (SignalException e) {
            }
        } catch (IOException e) {
        }
    }
}
