/*
 * A small working replacement of the xUtils HTTP API, written from its callers
 * (CinemaControl, FilmControl, HttpHelper and the controllers): the form fields of a request.
 * The body is url-encoded (UTF-8), or multipart/form-data once a File is added.
 */
package com.lidroid.xutils.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps fields in two parallel lists that share an index. Each getEntity call builds a new Entity
 * with its own random boundary, so the content type and the content must come from the same Entity
 * or the boundary will not match. Unlike xUtils, whose getEntity returns an Apache HttpEntity,
 * this stub returns its own inner Entity class.
 */
public class RequestParams {

    private static final String CHARSET = "UTF-8";

    /** Fields in the order they were added; value is a String (null is sent as "") or a File. */
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();
    private boolean multipart;

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        values.add(file);
        multipart = true;
    }

    /** The request body as it is sent. */
    public Entity getEntity() {
        return new Entity();
    }

    public class Entity {
        private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

        public String getContentType() {
            return multipart ? "multipart/form-data; boundary=" + boundary
                    : "application/x-www-form-urlencoded; charset=" + CHARSET;
        }

        public InputStream getContent() throws IOException {
            return new ByteArrayInputStream(multipart ? multipartBody() : formBody());
        }

        private byte[] formBody() throws IOException {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = values.get(i);
                sb.append(URLEncoder.encode(names.get(i), CHARSET)).append('=');
                sb.append(URLEncoder.encode(value == null ? "" : value.toString(), CHARSET));
            }
            return sb.toString().getBytes(CHARSET);
        }

        private byte[] multipartBody() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < names.size(); i++) {
                Object value = values.get(i);
                StringBuilder head = new StringBuilder();
                head.append("--").append(boundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
                if (value instanceof File) {
                    File file = (File) value;
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n");
                    head.append("Content-Type: application/octet-stream\r\n\r\n");
                    out.write(head.toString().getBytes(CHARSET));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=").append(CHARSET).append("\r\n\r\n");
                    head.append(value == null ? "" : value);
                    out.write(head.toString().getBytes(CHARSET));
                }
                out.write("\r\n".getBytes(CHARSET));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
            return out.toByteArray();
        }
    }
}
