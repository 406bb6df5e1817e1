/*
 * Validates and stores the settings used for token fetching: an application integration URL, a
 * domain name, cookie options, refresh timing and retry limits. Callers get a staged builder from
 * builder(). Its interface return types lead them to set the integration URL first, then the
 * domain name, and only then reach the optional setters and build(). build() hands the builder to
 * the private constructor, which checks each value in turn and throws IllegalArgumentException at
 * the first one that is out of range. The constructor also derives the normalized fields, and the
 * finished object exposes only getters.
 */
package com.amazonaws.waf.mobilesdk.token;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class WAFConfiguration {

    // Default and minimum token refresh delay in seconds
    private static final long REFRESH_DELAY_SECONDS_DEFAULT = 88;

    // Maximum token refresh delay in seconds
    private static final long MAX_REFRESH_DELAY_SECONDS = 300;

    // Upper bound for maxErrorTokenRefreshDelayMSec
    private static final long MAX_BACKOFF_DELAY_MILLI_SECONDS = 30_000L;

    // Unmodifiable max value of retry
    private static final int MAX_RETRY_COUNT = 10;

    // Domain Name provide by User
    private String domainName;

    // Application Integration URL without trailing '/'
    private String applicationIntegrationURL;

    // Application Integration URL as URL class object
    private URL applicationIntegrationURLObject;

    // Domain name for cookie
    private String cookieDomain;

    // Flag to enable or disable setting the token cookie
    private boolean setTokenCookie;

    // Path for the token cookie
    private String tokenCookiePath;

    // Token refresh delay in seconds
    private long tokenRefreshDelaySec;

    // Controls the  maximum number of retry allowed during token fetching operation.
    private int maxRetryCount;

    // Controls the max delay in milliseconds while doing manual exponential backoff
    // before subsequent token fetching operation.
    private long maxErrorTokenRefreshDelayMSec;

    // Controls if the SDK will try to refresh a token automatically in the background.
    private boolean backgroundRefreshEnabled;

    /**
     * Checks run in this order: refresh delay, backoff delay, integration URL, domain name, cookie
     * path and then retry count. A bad refresh delay is therefore reported even when the URL is
     * also missing. A failed check means no instance is returned.
     */
    private WAFConfiguration(WAFConfigurationBuilder builder) {

        // The accepted range is 88 to 300 inclusive. For example, 60 is rejected, the default of
        // 88 passes, 300 passes and 301 is rejected.
        if (builder.tokenRefreshDelaySecValue > MAX_REFRESH_DELAY_SECONDS
                || builder.tokenRefreshDelaySecValue < REFRESH_DELAY_SECONDS_DEFAULT) {
            throw new IllegalArgumentException(String.format("Token Refresh delay must be >= %d and <= %d seconds but found %d",
                    REFRESH_DELAY_SECONDS_DEFAULT, MAX_REFRESH_DELAY_SECONDS,
                    builder.tokenRefreshDelaySecValue));
        }

        // Zero and negative values are rejected. 30000 is accepted, while 30001 is rejected. The
        // builder default is 5000.
        if (builder.maxErrorTokenRefreshDelayMSecValue <= 0 || builder.maxErrorTokenRefreshDelayMSecValue > MAX_BACKOFF_DELAY_MILLI_SECONDS) {
            throw new IllegalArgumentException(String.format("Max retry delay must be > 0 and <= %d milli seconds",
                    MAX_BACKOFF_DELAY_MILLI_SECONDS));
        }

        try {
            // If both URL forms were stored, the String form takes precedence over the URL object.
            if (builder.applicationIntegrationURLString != null) {
                this.applicationIntegrationURL = builder.applicationIntegrationURLString;
                // Trim trailing '/'
                if (this.applicationIntegrationURL.endsWith("/")) {
                    applicationIntegrationURL = applicationIntegrationURL.substring(0, applicationIntegrationURL.length() - 1);
                }
                // A string without a known protocol, such as "a.b", makes the URL constructor
                // throw MalformedURLException. That exception is rewrapped as
                // IllegalArgumentException below.
                this.applicationIntegrationURLObject = new URL(applicationIntegrationURL);
            } else if (builder.applicationIntegrationURLValue != null) {
                // The URL object is converted to text so that it gets the same trailing-slash
                // trimming and re-parsing as the String form.
                this.applicationIntegrationURL = builder.applicationIntegrationURLValue.toString();
                // Trim trailing '/'
                if (this.applicationIntegrationURL.endsWith("/")) {
                    applicationIntegrationURL = applicationIntegrationURL.substring(0, applicationIntegrationURL.length() - 1);
                }
                this.applicationIntegrationURLObject = new URL(applicationIntegrationURL);
            } else {
                // This branch is reached when applicationIntegrationURL was called with null.
                throw new IllegalArgumentException("Mandatory field Application Integration URL is missing");
            }
        } catch (MalformedURLException malformedURLException) {
            throw new IllegalArgumentException("Found malformed application integration url", malformedURLException);
        }


        // A null domain name makes the URI constructor below throw NullPointerException, which the
        // URISyntaxException handler does not catch.
        final String rawDomainName = builder.domainNameValue;
        try {

            /**
             * Check that domain name doesn't have a scheme or query
             */
            final URI unschemedDomain = new URI(rawDomainName);
            if (unschemedDomain.getScheme() != null) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains scheme");
            } else if (unschemedDomain.getQuery() != null && !unschemedDomain.getQuery().isEmpty()) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains query");
            }

            /**
             * Parse the domain name as a host to check it has no path or port
             */
            final URI authorityDomain = new URI("http://" + rawDomainName);
            if (authorityDomain.getPath() != null && !authorityDomain.getPath().isEmpty()) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains path");
            }

            if (authorityDomain.getPort() != -1) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains port");
            }

        } catch (URISyntaxException uriSyntaxException) {
            throw new IllegalArgumentException("Domain Name provided isn't a valid URI string",
                    uriSyntaxException);
        }

        // The default path "/" passes and "app" is rejected. A null path from
        // tokenCookiePath(null) throws NullPointerException here.
        if (builder.tokenCookiePathValue.startsWith("/")) {
            this.domainName = builder.domainNameValue;
            // The cookie domain is the validated domain with a leading dot, so "example.com"
            // becomes ".example.com".
            this.cookieDomain = "." + builder.domainNameValue;
            this.setTokenCookie = builder.setTokenCookieValue;
            this.tokenCookiePath = builder.tokenCookiePathValue;
            this.tokenRefreshDelaySec = builder.tokenRefreshDelaySecValue;

            // An explicit count from 0 to 10 inclusive is used as given, and 11 or -1 is rejected.
            // When no count is set, the default is 5 with background refresh enabled and 3 without
            // it.
            if (builder.maxRetryCountValue != null) {
                if (builder.maxRetryCountValue < 0 || builder.maxRetryCountValue > MAX_RETRY_COUNT) {
                    throw new IllegalArgumentException(String.format("Max retry before return callback must be < %d and >=  0", MAX_RETRY_COUNT));
                }
                this.maxRetryCount = builder.maxRetryCountValue;
            } else if (builder.backgroundRefreshEnabledValue) {
                this.maxRetryCount = 5;
            } else {
                this.maxRetryCount = 3;
            }
        } else {
            throw new IllegalArgumentException("tokenCookiePath should start with /");
        }

        // These two fields were validated earlier but are assigned only after every other check
        // has passed.
        this.maxErrorTokenRefreshDelayMSec = builder.maxErrorTokenRefreshDelayMSecValue;
        this.backgroundRefreshEnabled = builder.backgroundRefreshEnabledValue;
    }

    /**
     * Returns the first stage, so only an integration URL setter is callable at first.
     */
    public static ApplicationIntegrationURL builder()  {
        return new WAFConfigurationBuilder();
    }


    /**
     * First builder stage. Either overload moves the caller on to the domain name stage.
     */
    public interface ApplicationIntegrationURL {
        DomainName applicationIntegrationURL(String URL);

        DomainName applicationIntegrationURL(URL applicationIntegrationURL);
    }

    /**
     * Second builder stage. Supplying the domain name unlocks the optional setters and build().
     */
    public interface DomainName {
        Build domainName(String domainName);
    }

    /**
     * Final stage. Every setter here is optional and returns the same stage, so calls can be
     * chained in any order before build().
     */
    public interface Build {

        Build tokenCookiePath(String tokenCookiePath);

        Build setTokenCookie(boolean setTokenCookie);

        Build backgroundRefreshEnabled(boolean backgroundRefreshEnabled);

        Build maxErrorTokenRefreshDelayMSec(long tokenRefreshDelaySec);

        Build tokenRefreshDelaySec(long refreshTimeInSeconds);

        Build maxRetryCount(Integer retryCount);

        WAFConfiguration build();

    }

    /**
     * Holds raw values and defaults only. Nothing is validated until build().
     */
    public static class WAFConfigurationBuilder implements ApplicationIntegrationURL, Build, DomainName {

        private String applicationIntegrationURLString;

        private URL applicationIntegrationURLValue;

        /**
         * This default equals the lowest accepted refresh delay.
         */
        private long tokenRefreshDelaySecValue = REFRESH_DELAY_SECONDS_DEFAULT;

        /**
         * Null means no explicit count was set, and the constructor then derives one from the
         * background refresh flag.
         */
        private Integer maxRetryCountValue;

        private String domainNameValue;

        private long maxErrorTokenRefreshDelayMSecValue = 5_000L;

        private boolean backgroundRefreshEnabledValue = true;

        private boolean setTokenCookieValue = true;

        private String tokenCookiePathValue = "/";

        private WAFConfigurationBuilder() {
        }

        @Override
        public DomainName applicationIntegrationURL(String data) {
            this.applicationIntegrationURLString = data;
            return this;
        }

        @Override
        public DomainName applicationIntegrationURL(URL data) {
            this.applicationIntegrationURLValue = data;
            return this;
        }

        @Override
        public WAFConfigurationBuilder domainName(String data) {
            this.domainNameValue = data;
            return this;
        }

        @Override
        public WAFConfiguration build() {
            // Each call builds a fresh configuration from the current values, so one builder can
            // produce several configurations.
            return new WAFConfiguration(this);
        }

        @Override
        public WAFConfigurationBuilder maxRetryCount(Integer data) {
            this.maxRetryCountValue = data;
            return this;
        }

        @Override
        public WAFConfigurationBuilder tokenRefreshDelaySec(long data) {
            this.tokenRefreshDelaySecValue = data;
            return this;
        }

        @Override
        public WAFConfigurationBuilder maxErrorTokenRefreshDelayMSec(long data) {
            this.maxErrorTokenRefreshDelayMSecValue = data;
            return this;
        }

        @Override
        public WAFConfigurationBuilder backgroundRefreshEnabled(boolean backgroundRefreshEnabled) {
            this.backgroundRefreshEnabledValue = backgroundRefreshEnabled;
            return this;
        }

        @Override
        public WAFConfigurationBuilder setTokenCookie(boolean setTokenCookie) {
            this.setTokenCookieValue = setTokenCookie;
            return this;
        }

        @Override
        public WAFConfigurationBuilder tokenCookiePath(String tokenCookiePath) {
            this.tokenCookiePathValue = tokenCookiePath;
            return this;
        }
    }

    //<editor-fold desc="Getters for builder properties">

    public String getApplicationIntegrationURL() {
        // The returned URL never ends with the single trailing slash that the constructor trims.
        return applicationIntegrationURL;
    }

    public URL getApplicationIntegrationURLObject() {
        return applicationIntegrationURLObject;
    }


    public String getCookieDomain() {
        return cookieDomain;
    }

    public String getDomainName() {
        return domainName;
    }

    public long getMaxErrorTokenRefreshDelayMSec() {
        return maxErrorTokenRefreshDelayMSec;
    }

    /**
     * Either the explicit count from 0 to 10, or the derived default of 5 or 3.
     */
    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getTokenCookiePath() {
        return tokenCookiePath;
    }

    public long getTokenRefreshDelaySec() {
        return tokenRefreshDelaySec;
    }

    public boolean isBackgroundRefreshEnabled() {
        return backgroundRefreshEnabled;
    }

    public boolean isSetTokenCookie() {
        return setTokenCookie;
    }

    //</editor-fold>

}
