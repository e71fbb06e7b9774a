/*
 * Finds a class and a method on it that takes one String, both named by unmasked strings, through
 * reflection in the constructor; invoke then calls that method with no receiver. Each lookup or
 * call failure is logged at SEVERE; if a lookup fails, method stays null and invoke logs and
 * returns false.
 */
package com.brabeza.ribbon;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

public class MethodInvoker
{
    private Method method;
    private static final String[] labels;

    static
    {
        labels = new String[] {
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString("")
        };
    }

    public MethodInvoker()
    {
        // findTargetClass returns null on failure, which skips the method lookup and leaves method
        // null.
        Class remoteOpenerClass = findTargetClass();
        if (remoteOpenerClass != null)
            method = findMethod(remoteOpenerClass, labels[3]);
    }

    private Class findTargetClass()
    {
        Class clazz = null;
        try
        {
            // Class.forName with one argument also initializes the class, so its static
            // initializer runs at this point.
            clazz = Class.forName(labels[5]);
        } catch (ClassNotFoundException ce)
        {
            Log.log(getClass().getName() + labels[4] + ce.getMessage(), Level.SEVERE);
        }
        return clazz;
    }

    private Method findMethod(Class clazz, String methodName)
    {
        Method method = null;
        try
        {
            // getDeclaredMethod finds methods declared on the class itself at any access level,
            // but not inherited ones, and the parameter list must be exactly one String.
            method = clazz.getDeclaredMethod(methodName, new Class[] {String.class});
        } catch (NoSuchMethodException noSuchMethodException)
        {
            Log.log(getClass().getName() + labels[0] + noSuchMethodException.getMessage(), Level.SEVERE);
        }
        return method;
    }

    /**
     * Returns true only when the reflective call completes without throwing.
     */
    public Boolean invoke(String param)
    {
        int guard = LinkOpener.guard;
        if (method != null)
        {
            try
            {
                // A null receiver means the target must be static; for an instance method
                // Method.invoke throws NullPointerException, which is not caught here.
                method.invoke(null, param);
                return true;
            } catch (IllegalAccessException illegalAccessException)
            {
                Log.log(getClass().getName() + labels[1] + illegalAccessException.getMessage(), Level.SEVERE);
                return false;
            } catch (InvocationTargetException invocationTargetException)
            {
                Log.log(getClass().getName() + labels[1] + invocationTargetException.getMessage(), Level.SEVERE);
                // With guard equal to 0 the result is false at once; otherwise debugMode is
                // toggled and control falls through to the failure log below.
                if (guard == 0)
                    return false;
                MainWindow.debugMode = !MainWindow.debugMode;
            }
        }
        // Reached when no method was found, or after an InvocationTargetException when guard is
        // not 0.
        Log.log(getClass().getName() + labels[2], Level.SEVERE);

        return false;
    }

    // Unmasks a stored string with a five-value repeating key.
    private static String decodeString(String s)
    {
        char[] ac = s.toCharArray();
        for (int i = 0; i < ac.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 27;
                    break;
            }
            ac[i] = (char) (ac[i] ^ key);
        }
        return new String(ac).intern();
    }
}
