/*
 * Working replacement for the cc.lielang.http helper library (no registry serves it): the base of
 * the response parsers. By default it reads the body as JSON into the type argument that the
 * subclass declares (e.g. {@code new OkJsonParser<Foo>() {}}), with gson.
 */
package cc.lielang.http.parser;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Subclasses override {@link #parse(Response)} as they need and may record the code and message
 * the body carries, which OkCallback passes on when parse gives null.
 */
public abstract class OkJsonParser<T> {

    protected Gson mGson = new Gson();

    private int mCode;
    private String mErrMessage;

    @Nullable
    public T parse(Response response) throws IOException {
        return mGson.fromJson(response.body().string(), declaredType());
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getErrMessage() {
        return mErrMessage;
    }

    public void setErrMessage(String errMessage) {
        mErrMessage = errMessage;
    }

    /**
     * T as the subclasses declare it; Object when it is left open (gson then gives maps and lists).
     */
    private Type declaredType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        while (c != null && c != OkJsonParser.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = c.getSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type a = args[i];
                    bound.put(vars[i], a instanceof TypeVariable && bound.containsKey(a) ? bound.get(a) : a);
                }
            }
            c = raw;
        }
        Type t = bound.get(OkJsonParser.class.getTypeParameters()[0]);
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }
}
