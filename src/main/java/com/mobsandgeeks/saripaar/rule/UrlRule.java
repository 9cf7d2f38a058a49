package com.mobsandgeeks.saripaar.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.Url;

import d.a.a.c_2;
import d.a.a.f_2;
import d.a.a.g_2;
import d.a.a.h_2;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Checks a string as a URL against the schemes and fragment setting of the Url annotation; null or
 * any failed part gives false.
 */
public class UrlRule extends AnnotationRule<Url, String> {

    public UrlRule(Url url) {
        super(url);
    }

    @Override
    public boolean isValid(String value) {
        String[] schemes = mRuleAnnotation.schemes();
        // option 4 rejects URLs that carry a fragment
        long options = mRuleAnnotation.allowFragments() ? 0L : 4L;
        h_2 urlValidator = h_2.k;
        // With no schemes given, the shared default validator h_2.k is used instead of a new one.
        if (schemes != null && schemes.length > 0) {
            urlValidator = new h_2(schemes, options);
        }

        if (value == null) {
            return false;
        }
        Matcher urlMatcher = h_2.d.matcher(value);
        if (!urlMatcher.matches()) {
            return false;
        }

        String scheme = urlMatcher.group(2);
        // A missing scheme fails; when option 1 is set the scheme must also be in the allowed set,
        // compared in lower case.
        if (scheme == null || !h_2.e.matcher(scheme).matches()
                || (urlValidator.b(1L) && !urlValidator.b.contains(scheme.toLowerCase(Locale.ENGLISH)))) {
            return false;
        }

        String authority = urlMatcher.group(4);
        // a "file" URL may come with an empty authority
        if (!"file".equals(scheme) || !"".equals(authority)) {
            // Any URL but "file" with an empty authority needs an authority here.
            if (authority == null) {
                return false;
            }
            g_2 authorityValidator = urlValidator.c;
            // The authority pattern runs only when the validator's own authority check is absent
            // or rejects it.
            if (authorityValidator == null || !authorityValidator.a(authority)) {
                Matcher authorityMatcher = h_2.f.matcher(c_2.f(authority));
                if (!authorityMatcher.matches()) {
                    return false;
                }
                // the host has to be a valid domain name or IP address
                String host = authorityMatcher.group(1);
                // Bit 8 of the options is passed on to the domain check.
                if (!c_2.b((8L & urlValidator.a) > 0L).c(host) && !f_2.b.a(host)) {
                    return false;
                }
                String port = authorityMatcher.group(2);
                if (port != null && !h_2.i.matcher(port).matches()) {
                    return false;
                }
                String extra = authorityMatcher.group(3);
                // Text left after host and port fails unless it is only whitespace.
                if (extra != null && extra.trim().length() > 0) {
                    return false;
                }
            }
        }

        String path = urlMatcher.group(5);
        if (path == null || !h_2.g.matcher(path).matches()) {
            return false;
        }
        int doubleSlashes = urlValidator.a("//", path);
        // Option 2 forbids "//" anywhere in the path.
        if (urlValidator.b(2L) && doubleSlashes > 0) {
            return false;
        }
        int slashes = urlValidator.a("/", path);
        int dots = urlValidator.a("..", path);
        // reject paths whose ".." segments climb above the root
        if (dots > 0 && slashes - doubleSlashes - 1 <= dots) {
            return false;
        }

        String query = urlMatcher.group(7);
        if (query != null && !h_2.h.matcher(query).matches()) {
            return false;
        }

        // Group 9 is the fragment; it passes only when option 4 is set on the validator.
        return urlMatcher.group(9) == null || urlValidator.b(4L);
    }
}
