/*
 * GL10 proxy drawing nothing: glGenTextures writes ids 1, 2, 3 onward; every other call returns
 * false, 0 or null.
 */
package com.fensania.launchboy;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL surface and the GPU, which these machines lack: a GL10 that draws nothing,
 * writes new ids for glGenTextures and otherwise returns defaults. The start and the tests play
 * the GL thread by calling the renderer with it.
 */
public class StandInGL10 {
    public static GL10 create() {
        final int[] lastId = {0};
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures")) {
                        int[] ids = (int[]) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) {
                            ids[(Integer) args[2] + i] = ++lastId[0];
                        }
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    return type.isPrimitive() && type != void.class ? 0 : null;
                });
    }
}
