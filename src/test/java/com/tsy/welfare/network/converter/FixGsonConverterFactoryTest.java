/*
 * Gets the factory's response converter for BaseHttpBean<DiscoveryShow> and feeds it JSON strings
 * directly. It checks one body whose data matches the declared type and one whose data is an
 * array.
 */
package com.tsy.welfare.network.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.ui.discover.bean.DiscoveryShow;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FixGsonConverterFactoryTest {

    private final Type type = new TypeToken<BaseHttpBean<DiscoveryShow>>() {}.getType();
    /**
     * A Retrofit with a local base URL is built only to pass to responseBodyConverter; no request
     * is made in these tests.
     */
    private final Converter<ResponseBody, ?> converter = FixGsonConverterFactory.create()
            .responseBodyConverter(type, new Annotation[0], new Retrofit.Builder().baseUrl("http://127.0.0.1/").build());

    private BaseHttpBean<DiscoveryShow> convert(String json) throws Exception {
        @SuppressWarnings("unchecked")
        BaseHttpBean<DiscoveryShow> bean = (BaseHttpBean<DiscoveryShow>) converter.convert(
                ResponseBody.create(MediaType.parse("application/json"), json));
        return bean;
    }

    @Test
    public void readsDataOfTheDeclaredShape() throws Exception {
        BaseHttpBean<DiscoveryShow> bean = convert("{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"is_show\":\"1\"}}");
        assertEquals(0, bean.getErrcode());
        assertEquals("1", bean.getData().getIs_show());
    }

    @Test
    public void keepsErrcodeAndMsgWhenDataHasAnotherShape() throws Exception {
        // The data is an empty array where an object is declared; the test expects errcode and msg
        // to be kept and data left null, rather than a parse failure.
        BaseHttpBean<DiscoveryShow> bean = convert("{\"errcode\":1002,\"msg\":\"请重新登录\",\"data\":[]}");
        assertEquals(1002, bean.getErrcode());
        assertEquals("请重新登录", bean.getMsg());
        assertNull(bean.getData());
    }
}
