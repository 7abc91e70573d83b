package com.jw.devassist.domain.assistant.pages;

/**
 * The pages of the assistant.
 */
public class AssistantPages {

    public enum Page {
        App, Element, Hierarchy, Layout, Strings
    }
}
