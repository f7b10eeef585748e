/*
 * Declares the presenter contract for a checklist screen: it attaches a view, binds a button-panel
 * template, loads a JSON instruction, exposes a tag, and shows, hides or dismisses the screen.
 */
package com.zalviria.sdk.checklist;

import com.zalviria.sdk.template.ButtonListener;
import com.zalviria.sdk.template.ButtonPanelLayout;

import org.json.JSONObject;

public interface ChecklistPresenter {

    void attachView(ChecklistView view);

    void start();

    void bindTemplate(ButtonPanelLayout root);

    ButtonListener getTemplateDescriptor();

    void loadData(JSONObject instruction);

    void show();

    void hide();

    void dismiss();

    String getTag();
}
