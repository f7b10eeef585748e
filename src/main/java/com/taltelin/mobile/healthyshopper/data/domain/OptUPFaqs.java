package com.taltelin.mobile.healthyshopper.data.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQs, each filed under a type (the screen it helps with).
 */
public class OptUPFaqs {
    private List<Faq> faqs = new ArrayList<>();

    /**
     * The FAQ with the given id, or null.
     */
    public Faq getById(String id) {
        for (Faq faq : faqs) {
            if (faq.id != null && faq.id.equals(id)) {
                return faq;
            }
        }
        return null;
    }

    /**
     * The FAQs of the given type, compared ignoring case, in their stored order.
     */
    public List<Faq> getByType(String type) {
        List<Faq> result = new ArrayList<>();
        for (Faq faq : faqs) {
            if (faq.type != null && faq.type.equalsIgnoreCase(type)) {
                result.add(faq);
            }
        }
        return result;
    }

    public static class Faq {
        private String id;
        private String type;
        private String name;
        private String content;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
