package com.norvalia;

import java.util.ArrayList;

/**
 * What the DTH activation screen offers for the chosen operator (regions as primary, packages as
 * secondary, set-top boxes as tertiary options) and its plans, with the ids chosen so far.
 */
public class DthActivationData {
    public static ArrayList<Option> primaryOptions = new ArrayList<>();
    public static ArrayList<Option> secondaryOptions = new ArrayList<>();
    public static ArrayList<Option> tertiaryOptions = new ArrayList<>();
    public static ArrayList<Plan> plans = new ArrayList<>();
    public static String primaryId = "", secondaryId = "", tertiaryId = "", planId = "";

    /** One option; each spinner's listener reads the id under its own name. */
    public static class Option {
        final String id, name;

        public Option(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getPrimaryId() { return id; }
        public String getSecondaryId() { return id; }
        public String getTertiaryId() { return id; }
        public String getName() { return name; }

        @Override
        public String toString() {
            return name;
        }
    }

    /** One plan; the first entry of the list is the placeholder "Select". */
    public static class Plan {
        final String id, name, amount, details;

        public Plan(String id, String name, String amount, String details) {
            this.id = id;
            this.name = name;
            this.amount = amount;
            this.details = details;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public String getAmount() { return amount; }
        public String getDetails() { return details; }

        @Override
        public String toString() {
            return name;
        }
    }
}
