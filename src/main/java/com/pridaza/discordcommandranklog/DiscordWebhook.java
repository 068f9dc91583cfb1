/*
 * Collects message fields in one JSON object and sends them to the webhook URL as a single UTF-8
 * JSON POST. The setters only fill that object, so they must run before execute, and execute can
 * be called again to send the same object.
 */
package com.pridaza.discordcommandranklog;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DiscordWebhook
{
    private final String url;
    private final JsonObject json = new JsonObject();

    public DiscordWebhook(String url) { this.url = url; }
    public void setContent(String content) { json.addProperty("content", content); }
    public void setUsername(String username) { json.addProperty("username", username); }
    public void setAvatarUrl(String avatarUrl) { json.addProperty("avatar_url", avatarUrl); }

    public void execute() throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("User-Agent", "DiscordCommandRankLog");

        try (OutputStream stream = connection.getOutputStream())
        {
            stream.write(json.toString().getBytes("UTF-8"));
        }

        // Opening the response stream completes the request, and HttpURLConnection throws
        // IOException here when the server answers with an error status; closing the stream
        // releases the connection.
        connection.getInputStream().close();
    }
}
