package com.calvalin.rosaryshouse.user_data;

/**
 * The profile values that UserData.updateUserData stores after a profile update.
 */
public class UpdateUserModel {

    private String name;
    private String email;
    private String phone;

    public UpdateUserModel(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
}
