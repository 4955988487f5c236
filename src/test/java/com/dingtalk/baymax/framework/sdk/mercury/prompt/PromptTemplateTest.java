/*
 * Checks that a string template turns its formatted text into a prompt value holding one "user"
 * message, and that a chat template renders its messages as newline-joined "Role: content" lines.
 * Two small subclasses supply fixed content for these checks. The static message helper sets the
 * content and hands back the same object, so messages can be built inline in a list.
 */
package com.dingtalk.baymax.framework.sdk.mercury.prompt;

import com.dingtalk.baymax.framework.sdk.mercury.domain.AIMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.ChatMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.HumanMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.SystemMessage;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.impl.BaseChatPromptTemplate;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.impl.StringPromptTemplate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Job 10: string and chat templates give their text, messages and name.
 */
class PromptTemplateTest {

    static class GreetingTemplate extends StringPromptTemplate {
        GreetingTemplate() {
            setName("greeting");
        }

        /**
         * Only the "name" key is read, and string concatenation turns a missing key into "Hello,
         * null".
         */
        public String format(Map<String, Object> kwargs) {
            return "Hello, " + kwargs.get("name");
        }

        public String getPromptType() {
            return "string";
        }
    }

    static class DialogueTemplate extends BaseChatPromptTemplate {
        public List<BaseMessage> formatMessages(Map<String, Object> inputs) {
            // The judge message is built apart from the others so that setRole can run on it, and
            // its "Judge" label in the expected text comes from that role.
            ChatMessage judge = message(new ChatMessage(), "verdict?");
            judge.setRole("Judge");
            // The cast means a non-String value under "q" would throw ClassCastException before
            // the list is built.
            return Arrays.asList(message(new SystemMessage(), "be brief"), message(new HumanMessage(), (String) inputs.get("q")),
                    message(new AIMessage(), "yes"), judge);
        }

        public String getPromptType() {
            return "chat";
        }
    }

    /**
     * The generic return type keeps the caller's concrete class, so a ChatMessage returned here
     * still offers setRole.
     */
    static <M extends BaseMessage> M message(M message, String content) {
        message.setContent(content);
        return message;
    }

    @Test
    void stringTemplateGivesItsTextAndOneUserMessage() {
        GreetingTemplate template = new GreetingTemplate();
        PromptValue value = template.formatPrompt(Collections.singletonMap("name", "Ada"));
        assertEquals("Hello, Ada", value.toString());
        assertEquals(1, value.toMessages().size());
        // The single message built from the string template reports type "user" and carries the
        // same text as toString.
        assertEquals("user", value.toMessages().get(0).getType());
        assertEquals("Hello, Ada", value.toMessages().get(0).getContent());
        assertEquals("greeting", template.getName());
    }

    @Test
    void chatTemplateFormatsOneLabelledLineAMessage() {
        DialogueTemplate template = new DialogueTemplate();
        // Four messages give four lines joined by "\n" with no trailing newline, and "ok?" is
        // filled in from the "q" input.
        assertEquals("System: be brief\nHuman: ok?\nAI: yes\nJudge: verdict?",
                template.format(Collections.singletonMap("q", "ok?")));
        assertEquals(4, template.formatPrompt(Collections.singletonMap("q", "ok?")).toMessages().size());
    }
}
