INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('SD/SS04-FR001', 'Loup des Cendres', 'Si cette carte détruit un monstre au combat : infligez 300 dommages à votre adversaire.', 'FEU', 'Bête/Effet', 'Commune', 1800, 1200, 4, NULL, NULL, NULL, NULL, NULL),
('SD/SS04-FR002', 'Faucon Brasier', 'Cette carte peut attaquer directement votre adversaire.', 'FEU', 'Bête Ailée/Effet', 'Super Rare', 1600, 1400, 4, NULL, NULL, NULL, NULL, NULL),
('SD/SS04-FR003', 'Course Ardente', 'Piochez 2 cartes, puis défaussez 1 carte.', 'Magie', NULL, 'Starfoil', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
