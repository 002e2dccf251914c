package com.fenterix.ads;

/**
 * Request codes and events of the +1 and rating prompts: sw and eq are +1 results, qo asks for the
 * rating dialog.
 */
public enum PromptCode {
	sw, eq, qo
}
