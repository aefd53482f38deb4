package com.tsy.welfare.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that tolerates a "data" of another shape than the bean expects: failed answers
 * often carry data as "" or [] where an object is declared. Such a body is read again without
 * data, so errcode and msg still reach the observer.
 */
public class FixGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private FixGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static FixGsonConverterFactory create() {
        return new FixGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonElement json = new JsonParser().parse(value.charStream());
                    try {
                        return adapter.fromJsonTree(json);
                    } catch (JsonParseException | IllegalStateException e) {
                        if (json.isJsonObject() && json.getAsJsonObject().has("data")) {
                            json.getAsJsonObject().remove("data");
                            return adapter.fromJsonTree(json);
                        }
                        throw e;
                    }
                } finally {
                    value.close();
                }
            }
        };
    }
}
