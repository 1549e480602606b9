/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): view injection by reflection.
 * inject sets the @ContentView layout of an activity, fills its @ViewInject fields with the views
 * of their ids and sets its @OnClick / @OnItemClick methods as the listeners of those views.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    /** Injects an activity: its content view first, then its views and handlers. */
    public static void inject(Activity activity) {
        ContentView layout = activity.getClass().getAnnotation(ContentView.class);
        if (layout != null) {
            activity.setContentView(layout.value());
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Injects a fragment, holder or any object whose views stand under root. */
    public static void inject(Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vi != null) {
                    View v = root.findViewById(vi.value());
                    if (v != null) {
                        f.setAccessible(true);
                        try {
                            f.set(handler, v);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(f.toString(), e);
                        }
                    }
                }
            }
            // Only @OnClick and @OnItemClick are bound here, while xUtils also binds its other
            // event annotations, such as long clicks, and injects resources.
            for (final Method m : c.getDeclaredMethods()) {
                OnClick click = m.getAnnotation(OnClick.class);
                OnItemClick itemClick = m.getAnnotation(OnItemClick.class);
                if (click != null) {
                    bindClicks(handler, root, m, click.value());
                }
                if (itemClick != null) {
                    bindItemClicks(handler, root, m, itemClick.value());
                }
            }
        }
    }

    private static void bindClicks(final Object handler, View root, final Method m, int[] ids) {
        m.setAccessible(true);
        for (int id : ids) {
            View v = root.findViewById(id);
            if (v != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call(handler, m, view);
                    }
                });
            }
        }
    }

    private static void bindItemClicks(final Object handler, View root, final Method m, int[] ids) {
        m.setAccessible(true);
        for (int id : ids) {
            View v = root.findViewById(id);
            if (v instanceof AdapterView) {
                ((AdapterView<?>) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                        call(handler, m, parent, view, position, rowId);
                    }
                });
            }
        }
    }

    private static void call(Object handler, Method m, Object... args) {
        try {
            m.invoke(handler, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(m.toString(), e);
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }
}
