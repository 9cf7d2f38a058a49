package com.mobsandgeeks.saripaar.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.Url;

import commons.validator.routines.UrlValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks a string as a URL against the schemes and fragment setting of the Url annotation; null or
 * any failed part gives false.
 */
public class UrlRule extends AnnotationRule<Url, String> {

    /**
     * RFC 2396 appendix B: group 2 is the scheme, 4 the authority, 5 the path, 7 the query and 9
     * the fragment.
     */
    private static final Pattern URL_PATTERN =
            Pattern.compile("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?");

    public UrlRule(Url url) {
        super(url);
    }

    @Override
    public boolean isValid(String value) {
        String[] schemes = mRuleAnnotation.schemes();
        // NO_FRAGMENTS rejects URLs that carry a fragment
        long options = mRuleAnnotation.allowFragments() ? 0L : UrlValidator.NO_FRAGMENTS;
        UrlChecks urlValidator = UrlChecks.DEFAULT;
        // With no schemes and no options given, the shared default validator (http, https, ftp)
        // is used instead of a new one.
        if (schemes != null && schemes.length > 0) {
            urlValidator = new UrlChecks(schemes, options);
        } else if (options != 0L) {
            urlValidator = new UrlChecks(null, options);
        }

        if (value == null) {
            return false;
        }
        Matcher urlMatcher = URL_PATTERN.matcher(value);
        if (!urlMatcher.matches()) {
            return false;
        }

        String scheme = urlMatcher.group(2);
        // A missing scheme fails; unless all schemes are allowed the scheme must also be in the
        // allowed set, compared in lower case.
        if (!urlValidator.isValidScheme(scheme)) {
            return false;
        }

        String authority = urlMatcher.group(4);
        // a "file" URL may come with an empty authority
        if (!"file".equals(scheme) || !"".equals(authority)) {
            // Any URL but "file" with an empty authority needs an authority here: the host has to
            // be a valid domain name (local ones with ALLOW_LOCAL_URLS) or IP address, then an
            // optional port and nothing else.
            if (!urlValidator.isValidAuthority(authority)) {
                return false;
            }
        }

        String path = urlMatcher.group(5);
        // ALLOW_2_SLASHES permits "//" in the path; paths whose ".." segments climb above the
        // root are rejected.
        if (!urlValidator.isValidPath(path)) {
            return false;
        }

        String query = urlMatcher.group(7);
        if (!urlValidator.isValidQuery(query)) {
            return false;
        }

        // Group 9 is the fragment; it passes only when NO_FRAGMENTS is not set on the validator.
        return urlValidator.isValidFragment(urlMatcher.group(9));
    }

    /**
     * Saripaar's bundled UrlValidator (commons-validator routines), with the checks of each URL
     * part that isValid runs opened to this rule.
     */
    static class UrlChecks extends UrlValidator {
        static final UrlChecks DEFAULT = new UrlChecks(null, 0L);

        UrlChecks(String[] schemes, long options) {
            super(schemes, options);
        }

        @Override
        protected boolean isValidScheme(String scheme) {
            return super.isValidScheme(scheme);
        }

        @Override
        protected boolean isValidAuthority(String authority) {
            return super.isValidAuthority(authority);
        }

        @Override
        protected boolean isValidPath(String path) {
            return super.isValidPath(path);
        }

        @Override
        protected boolean isValidQuery(String query) {
            return super.isValidQuery(query);
        }

        @Override
        protected boolean isValidFragment(String fragment) {
            return super.isValidFragment(fragment);
        }
    }
}
